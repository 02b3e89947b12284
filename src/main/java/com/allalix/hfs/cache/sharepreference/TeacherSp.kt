/*
 * Keeps teacher data as JSON text in the "teacher" preferences file. Savers serialize with
 * JsonUtils.toJson. Getters return the stored text for callers to parse with JsonUtils.fromJson
 * and the matching class.
 */
package com.allalix.hfs.cache.sharepreference

import android.content.Context
import android.content.SharedPreferences
import com.allalix.common.CommonApp
import com.allalix.hfs.repositories.teacher.entities.Classes
import com.allalix.hfs.repositories.teacher.entities.TeacherInfo
import com.allalix.hfs.repositories.teacher.entities.config.ExamConfigList
import com.allalix.hfs.utils.JsonUtils

object TeacherSp {
    private val sp: SharedPreferences
        get() = CommonApp.getInstance().getSharedPreferences("teacher", Context.MODE_PRIVATE)

    fun getTeacherInfo(): String? = sp.getString("teacher_info", null)

    /**
     * apply writes in the background. Saving null stores the JSON text null rather than removing
     * the key.
     */
    fun saveTeacherInfo(info: TeacherInfo?) = sp.edit().putString("teacher_info", JsonUtils.toJson(info)).apply()

    fun getCurrentClass(): String? = sp.getString("current_class", null)

    fun setCurrentClass(classes: Classes?) = sp.edit().putString("current_class", JsonUtils.toJson(classes)).apply()

    fun saveExamConfig(config: ExamConfigList?) = sp.edit().putString("exam_config", JsonUtils.toJson(config)).apply()
}
