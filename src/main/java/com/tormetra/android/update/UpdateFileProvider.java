/*
 * A FileProvider subclass that adds nothing, giving it its own class name.
 */
package com.tormetra.android.update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
