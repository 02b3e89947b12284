/*
 * The payload of the exam list request. A null or empty list means no exams.
 */
package com.allalix.hfs.repositories.teacher.entities

class ExamList(val list: List<Exam>?)
