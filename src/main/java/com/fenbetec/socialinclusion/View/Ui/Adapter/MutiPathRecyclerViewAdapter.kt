/*
 * Declares an empty class with no members or supertype.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

class MutiPathRecyclerViewAdapter
