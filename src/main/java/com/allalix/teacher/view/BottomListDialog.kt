/*
 * Builds its content in code when constructed: the title, a single-choice list over items, the
 * preset check and the click hook. It then pins the window to the bottom edge.
 */
package com.allalix.teacher.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * A list at the bottom of the screen with the checked item marked; a tap hands its index on.
 */
class BottomListDialog(context: Context, title: String, items: List<String>, checkedIndex: Int, onSelect: (Int) -> Unit) : Dialog(context) {
    init {
        setTitle(title)
        setContentView(ListView(context).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items)
            // An index outside the list checks nothing. Taps do not dismiss the dialog, so
            // onSelect must call dismiss when needed.
            setItemChecked(checkedIndex, true)
            setOnItemClickListener { _, _, position, _ -> onSelect(position) }
        })
        window?.setGravity(Gravity.BOTTOM)
    }
}
