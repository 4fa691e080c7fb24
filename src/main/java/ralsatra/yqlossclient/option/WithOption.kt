package ralsatra.yqlossclient.option

/**
 * Marks a holder of options. Its options are its own mutable properties; LegacyOptions finds them
 * by reflection, so there is nothing to implement.
 */
interface WithOption
