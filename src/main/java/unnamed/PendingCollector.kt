package unnamed

// Hands the job of every child handle found in the source's state to awaitChild.
suspend fun FlowSink.collectPending(source: Job2){

    var tt = source.getState()

    if(tt is JobChildHandle) {
        val parent = tt.parentJob
        awaitChild(parent)
    }else if(tt is StateHolder){
        val ttt = tt.getState()

        if(ttt !is JobNodeList){
            return
        }

        // The node list is circular, so the walk ends on returning to the list head itself.
        var current = ttt.nextNode() as LinkedNode
        while (!ObjectUtils.isSame(current, ttt)) {
            if (current is JobChildHandle) {
                awaitChild(current.parentJob)
            }
            current = current.next()
        }
    }
}
