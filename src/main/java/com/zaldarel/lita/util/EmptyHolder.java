/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zaldarel.lita.util;

class EmptyHolder {
}
