/*
 * The teacher profile returned by login and stored as JSON by TeacherSp.
 */
package com.allalix.hfs.repositories.teacher.entities

class TeacherInfo(
        val name: String?,
        val avatar: String?,
        val schoolName: String?,
        val classes: MutableList<Classes>,
        val schoolVersion: SchoolVersion?
) {
    class SchoolVersion(val vipType: Int)
}
