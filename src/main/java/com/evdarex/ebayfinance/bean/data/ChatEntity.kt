/*
 * Mutable chat message record: sender id, name and avatar, text, time, and private and publisher
 * flags.
 */
package com.evdarex.ebayfinance.bean.data

class ChatEntity {
    var userId: String? = null
    var userName: String? = null
    var isPrivate = false
    var isPublisher = false
    var msg: String? = null
    var time: String? = null
    var userAvatar: String? = null
}
