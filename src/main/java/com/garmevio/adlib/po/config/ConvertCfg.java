/*
 * Declares an empty class with no fields or methods.
 */
package com.garmevio.adlib.po.config;

public class ConvertCfg {
}
