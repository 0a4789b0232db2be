/*
 * Pairs two non-null lists, course collections and viewpoint collections.
 */
package com.evdarex.ebayfinance.bean.response

data class MyCollection(
    val myCourseCollection: List<MyCourseCollection>,
    val myViewpointCollection: List<MyViewpointCollection>
)
