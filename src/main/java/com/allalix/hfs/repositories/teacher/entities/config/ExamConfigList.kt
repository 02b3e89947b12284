/*
 * Exam configuration. ai holds a show flag and a name, and may be absent.
 */
package com.allalix.hfs.repositories.teacher.entities.config

class ExamConfigList(val ai: Ai?) {
    class Ai(val isShow: Boolean, val name: String?)
}
