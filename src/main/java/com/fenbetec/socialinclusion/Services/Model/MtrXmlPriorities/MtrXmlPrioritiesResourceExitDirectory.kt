/*
 * A typed holder for mtr_exitstrategy_v12; all of its mapping comes from its parent class.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrXmlPriorities

class MtrXmlPrioritiesResourceExitDirectory : MtrXmlPrioritiesResourceDirectory()
