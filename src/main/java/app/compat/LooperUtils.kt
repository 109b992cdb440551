package app.compat

/** The Kotlin callers' name for CompatItemH. */
typealias LooperUtils = CompatItemH
