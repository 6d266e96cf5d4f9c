/*
 * Declares a contact-directory type that adds nothing to MtrXmlPrioritiesResourceDirectory.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

class MtrXmlPrioritiesResourceContactDirectory : MtrXmlPrioritiesResourceDirectory()
