/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvolio.enssilibrary.config;

public class StaticResourceUrl {
}
