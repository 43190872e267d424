/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brivelia.study.ui;

class StudyPlaceholder{
}
