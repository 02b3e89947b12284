/*
 * Extension properties that look up views by id in a fragment's view on every access, with no
 * caching. Reading one before onCreateView returns, or after the view is destroyed, throws,
 * because view is asserted non-null.
 */
package kotlinx.android.synthetic.main.yjj_fragment_home

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.allalix.yuejuan.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// The views of layout yjj_fragment_home as properties of a fragment showing it.

private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById(id)

/**
 * The view type comes from each property's declared type, so a mismatched declaration fails with a
 * ClassCastException when read.
 */
val Fragment.smartRefreshLy: SmartRefreshLayout get() = find(R.id.smartRefreshLy)
val Fragment.ivAvatar: ImageView get() = find(R.id.ivAvatar)
val Fragment.tvSchoolName: TextView get() = find(R.id.tvSchoolName)
val Fragment.teacherDesTv: TextView get() = find(R.id.teacherDesTv)
val Fragment.classTv: TextView get() = find(R.id.classTv)
val Fragment.cardClass: View get() = find(R.id.cardClass)
val Fragment.cardTask: View get() = find(R.id.cardTask)
val Fragment.examDesTv: TextView get() = find(R.id.examDesTv)
val Fragment.tvExamTime: TextView get() = find(R.id.tvExamTime)
val Fragment.tvStatus: TextView get() = find(R.id.tvStatus)
val Fragment.tvPaperJp: TextView get() = find(R.id.tvPaperJp)
val Fragment.tvScoreFx: TextView get() = find(R.id.tvScoreFx)
