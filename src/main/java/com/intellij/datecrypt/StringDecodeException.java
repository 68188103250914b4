/*
 * Declares a checked exception that adds no fields, constructors or methods.
 */
package com.intellij.datecrypt;

public class StringDecodeException extends Exception
{
}
