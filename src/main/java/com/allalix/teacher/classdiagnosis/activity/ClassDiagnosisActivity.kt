/*
 * A screen with no behavior beyond BaseActivity's subscriptions and toasts.
 */
package com.allalix.teacher.classdiagnosis.activity

import com.allalix.common.base.BaseActivity

class ClassDiagnosisActivity : BaseActivity()
