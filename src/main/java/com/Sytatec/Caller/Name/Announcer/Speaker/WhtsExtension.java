/*
 * Declares an empty public class with no fields or methods.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

public class WhtsExtension  {
}
