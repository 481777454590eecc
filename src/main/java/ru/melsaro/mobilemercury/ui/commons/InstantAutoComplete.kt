/*
 * Autocomplete field that opens its full suggestion list on focus, before anything is typed.
 */
package ru.melsaro.mobilemercury.ui.commons

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Поле ввода с подсказками, которое показывает весь список сразу, без ввода первых символов
 */
class InstantAutoComplete(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {

    /**
     * Always true, so even empty text is passed on to filtering.
     */
    override fun enoughToFilter(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Runs only when there is an adapter and the window is visible. The current text is
        // filtered first, so the dropdown holds fresh results.
        if (focused && adapter != null && windowVisibility == VISIBLE) {
            performFiltering(text, 0)
            showDropDown()
        }
    }

}
