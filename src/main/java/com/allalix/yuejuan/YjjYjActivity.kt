/*
 * A BaseActivity whose only own work is setting yjj_activity_yj as its content.
 */
package com.allalix.yuejuan

import android.os.Bundle

import com.allalix.common.base.BaseActivity

class YjjYjActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yjj_activity_yj)
    }
}
