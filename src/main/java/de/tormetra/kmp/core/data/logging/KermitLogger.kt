/*
 * Implements KmpCoreLogger by forwarding each level straight to Kermit's global Logger, passing
 * any throwable through on error.
 */
package de.tormetra.kmp.core.data.logging

import co.touchlab.kermit.Logger
import de.tormetra.kmp.core.domain.logging.KmpCoreLogger

object KermitLogger : KmpCoreLogger {
    override fun debug(message: String) = Logger.d(message)
    override fun info(message: String) = Logger.i(message)
    override fun warn(message: String) = Logger.w(message)
    override fun error(message: String, throwable: Throwable?) = Logger.e(message, throwable)
}
