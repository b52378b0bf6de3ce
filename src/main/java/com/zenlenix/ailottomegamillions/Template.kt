/*
 * Declares an empty class with no members or behavior.
 */
package com.zenlenix.ailottomegamillions

class Template
