/*
 * A fragment with no behavior beyond BaseFragment's visibility hook and toasts.
 */
package com.allalix.teacher.mine.fragment

import com.allalix.common.base.BaseFragment

class MineFragment : BaseFragment()
