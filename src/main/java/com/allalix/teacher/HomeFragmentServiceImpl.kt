/*
 * A provider implementing IHomeFragmentService. refresh reloads the fragment only when it is a
 * HomeWebFragment; any other fragment, or null, is ignored.
 */
package com.allalix.teacher

import android.content.Context
import android.support.v4.app.Fragment
import com.allalix.common.service.IHomeFragmentService
import com.allalix.teacher.home.fragment.HomeWebFragment

class HomeFragmentServiceImpl : IHomeFragmentService {
    override fun refresh(fragment: Fragment?) {
        (fragment as? HomeWebFragment)?.refresh()
    }

    override fun init(context: Context?) {
    }
}
