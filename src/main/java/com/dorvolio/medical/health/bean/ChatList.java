/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvolio.medical.health.bean;

public class ChatList {
}
