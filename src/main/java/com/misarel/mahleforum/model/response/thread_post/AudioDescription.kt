package com.misarel.mahleforum.model.response.thread_post

import com.misarel.mahleforum.model.response.common.UploadContent

/**
 * A thread's audio description is one of its uploads: the same record as any other attachment.
 */
typealias AudioDescription = UploadContent
