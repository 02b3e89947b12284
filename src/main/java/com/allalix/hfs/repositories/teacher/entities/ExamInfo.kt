/*
 * An empty type handed to HomeView.onExamInfoListLoaded; it carries no fields.
 */
package com.allalix.hfs.repositories.teacher.entities

class ExamInfo
