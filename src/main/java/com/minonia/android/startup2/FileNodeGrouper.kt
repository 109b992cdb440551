/*
 * Groups file nodes by their repository string and returns a map from each repository to its
 * nodes' URIs, in input order; an empty list yields an empty map.
 */
package com.minonia.android.startup2

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import java.util.ArrayList
import java.util.HashMap

/**
 * FileNode grouper based on their Repository URIs.
 *
 */
class FileNodeGrouper {
    fun groupUrisByRepository(unGroupedList: List<FileNode>): HashMap<String, List<String>> {

        val groupedNodeList: HashMap<String, List<String>> = HashMap()

        if (unGroupedList.isNotEmpty()) {
            for (fileNode in unGroupedList) {
                // The first node of a repository creates its mutable list, and later nodes append
                // to it, so duplicate URIs are kept.
                if (!groupedNodeList.containsKey(fileNode.repository)) {
                    val uriList = ArrayList<String>()
                    uriList.add(fileNode.uri)
                    groupedNodeList[fileNode.repository] = uriList
                } else {
                    (groupedNodeList[fileNode.repository] as ArrayList<String>?)?.add(fileNode.uri)
                }
            }
        }
        return groupedNodeList
    }
}
