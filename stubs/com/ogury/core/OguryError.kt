// Stand-in for the Ogury error type (not served by any registry).
package com.ogury.core

class OguryError : Exception()
