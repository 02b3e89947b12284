/*
 * A teacher's class as parsed from JSON. Only id is declared non-null.
 */
package com.allalix.hfs.repositories.teacher.entities

class Classes(
        val id: String,
        val grade: String?,
        val name: String?,
        val year: Int,
        val role: String?,
        val roles: List<String>?
)
