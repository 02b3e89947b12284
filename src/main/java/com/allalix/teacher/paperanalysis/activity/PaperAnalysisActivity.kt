/*
 * A screen started for one class. start carries the class id in the "classId" extra, and the
 * context must be able to start an activity.
 */
package com.allalix.teacher.paperanalysis.activity

import android.content.Context
import android.content.Intent
import com.allalix.common.base.BaseActivity

class PaperAnalysisActivity : BaseActivity() {
    companion object {
        fun start(context: Context, classId: String) {
            context.startActivity(Intent(context, PaperAnalysisActivity::class.java).putExtra("classId", classId))
        }
    }
}
