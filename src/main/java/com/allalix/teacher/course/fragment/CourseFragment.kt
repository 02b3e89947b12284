/*
 * A fragment with no behavior beyond BaseFragment's visibility hook and toasts.
 */
package com.allalix.teacher.course.fragment

import com.allalix.common.base.BaseFragment

class CourseFragment : BaseFragment()
