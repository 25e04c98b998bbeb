/*
 * Carries a JSON Web Key as an input object with one property per key member, each wrapped in
 * Apollo's Optional and defaulting to Optional.Absent.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.Optional

/**
 * Callers set only the members a key needs; Absent stays distinct from Present(null), and copy()
 * can change single members.
 */
data class JsonWebKeyInput(
  val alg: Optional<String?> = Optional.Absent,
  val crv: Optional<String?> = Optional.Absent,
  val d: Optional<String?> = Optional.Absent,
  val dp: Optional<String?> = Optional.Absent,
  val dq: Optional<String?> = Optional.Absent,
  val e: Optional<String?> = Optional.Absent,
  val ext: Optional<Boolean?> = Optional.Absent,
  val k: Optional<String?> = Optional.Absent,
  val key_ops: Optional<List<String>?> = Optional.Absent,
  val kty: Optional<String?> = Optional.Absent,
  val n: Optional<String?> = Optional.Absent,
  val oth: Optional<List<RsaOtherPrimesInfoInput>?> = Optional.Absent,
  val p: Optional<String?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val qi: Optional<String?> = Optional.Absent,
  val use: Optional<String?> = Optional.Absent,
  val x: Optional<String?> = Optional.Absent,
  val y: Optional<String?> = Optional.Absent
)
