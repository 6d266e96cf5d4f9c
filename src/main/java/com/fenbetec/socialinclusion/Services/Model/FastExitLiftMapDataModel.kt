package com.fenbetec.socialinclusion.Services.Model

/**
 * Type of MtrFastExitUtil.fastExitLiftMapDataModel, which nothing sets or reads yet; it carries
 * no data.
 */
class FastExitLiftMapDataModel
