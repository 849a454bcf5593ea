package unnamed

import androidx.room.withTransaction
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import java.util.ArrayList

class GroupUpdateTask(
    private val db: MyAppsDb,
    private val packages: AppGroup,
    private val group: ArrayList<Any>,
    private val label: ArrayList<Any>,
    private val tags: ArrayList<Any>,
    private val mode: GroupUpdateMode,
    private val apps: Int
) {
    suspend operator fun invoke() {
        // all group changes are written in one transaction
        db.withTransaction {
            GroupWriter.write(packages, group, label, tags, mode, apps)
        }
    }
}
