/*
 * An ad's link. IntentHelpImpl opens it, or opens nothing when it is null or empty.
 */
package com.allalix.hfs.repositories.teacher.entities.config

class AdData(val link: String?)
