package com.cysanex.utils;

/**
 * LogUtils allow print logs: the slot module's LogUtils, under the package the app's files import.
 */
public class LogUtils extends carrefour.slot_module_model.utils.LogUtils
{
}
