/*
 * Splits an argument array into chunks of at most 999 and hands each chunk, in order, to a
 * callback, so that a caller can run one SQLite statement per chunk.
 */
package com.bridato.syncdrive.android.model.util.sqlite

class MaxArgsSqliteBatcher {

    internal fun splitIntoBatches(totalArgs: Array<String>, onBatchReady: (Array<String>) -> Unit) {

        // For example, 2100 args give batches of 999, 999 and 102. Arrays of 999 or fewer,
        // including an empty one, are passed on once as the original array.
        if (totalArgs.size > MAX_ARGS) {
            var count = 0
            val args = mutableListOf<Array<String>>()
            var current = mutableListOf<String>()

            for (arg in totalArgs) {
                current.add(arg)
                ++count
                if (count == MAX_ARGS) {
                    count = 0
                    args.add(current.toTypedArray())
                    current = mutableListOf()
                }
            }

            if (current.isNotEmpty()) {
                args.add(current.toTypedArray())
            }

            for (argss in args) {
                onBatchReady(argss)
            }
        } else {
            onBatchReady(totalArgs)
        }
    }

    companion object {
        private const val MAX_ARGS = 999
    }
}
