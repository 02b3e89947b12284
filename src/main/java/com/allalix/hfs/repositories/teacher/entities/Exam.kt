/*
 * One exam in a class's exam list, as parsed by Gson.
 */
package com.allalix.hfs.repositories.teacher.entities

class Exam(val id: String, val name: String?, val time: Long, val liankaoStatus: Int)
