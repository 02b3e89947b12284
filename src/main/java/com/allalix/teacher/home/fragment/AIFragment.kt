/*
 * A fragment with no behavior beyond BaseFragment's visibility hook and toasts.
 */
package com.allalix.teacher.home.fragment

import com.allalix.common.base.BaseFragment

class AIFragment : BaseFragment()
