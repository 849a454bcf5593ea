/*
 * Fills a window's fixed rows with the label and icon of each app it lists; the archive and crash
 * windows also show a formatted size. The four functions differ only in where the disabled flag
 * comes from (a parameter or model().isBusy()) and whether a size line is written. Each returns
 * without touching any row until the app repository has loaded. Rows are handled one after
 * another, and each icon fetch suspends, so a later row is filled only after the earlier row's
 * icon has arrived.
 */
package unnamed

import android.view.View

suspend fun bindArchiveAppIcons(window: ArchiveAppsFrg, disabled: Boolean) {
    with(window) {
        // The early return leaves every row in its previous state, enabled or not, until loading
        // completes.
        if (!query.appRepo.isLoaded) return

        val context = requireContext()
        rows.forEachIndexed { index, row ->
            with(row) {
                // A disabled row only loses isEnabled; its visibility, label and icon stay as they
                // were.
                if (disabled) {
                    isEnabled = false
                } else {
                    isEnabled = true
                    // Hiding first means that a row with no package name at its index, or whose
                    // package the repository cannot find, ends up hidden. The
                    // return@forEachIndexed below skips just that row, not the function.
                    visibility = View.GONE
                    // There can be more rows than names. For example, with five rows and three
                    // names, rows 3 and 4 stay hidden.
                    if (index < packageNames.size) {
                        val pkgName = packageNames[index]
                        val packagedApp = query.appRepo.find(pkgName) ?: return@forEachIndexed
                        visibility = View.VISIBLE
                        labels[index].text = packagedApp.label
                        // A package with no entry in serialized is shown as a size of 0.
                        data[index].text = MiscAppUtils.formatFileSize(
                            serialized[pkgName] ?: 0L, 2, false
                        )
                        // The row is already visible with its label and size while this fetch
                        // suspends, so the icon appears last.
                        icons[index].setImageDrawable(
                            FragmentImageCache.bitmapCache.fetchAsync(
                                context, packagedApp.packageName
                            )
                        )
                    }
                }
            }
        }
    }
}

suspend fun bindCaptureAppIcons(window: CaptureAppsDashboard) {
    with(window) {
        if (!model().appRepo.isLoaded) return

        // The busy state is read once, before the loop, so every row gets the same enabled state
        // in this pass.
        val disabled = model().isBusy()
        val context = requireContext()
        rows.forEachIndexed { index, row ->
            with(row) {
                if (disabled) {
                    isEnabled = false
                } else {
                    isEnabled = true
                    visibility = View.GONE
                    if (index < packageNames.size) {
                        // Apart from the source of disabled and the missing size line, the steps
                        // match bindArchiveAppIcons.
                        val packagedApp = model().appRepo.find(
                            packageNames[index]
                        ) ?: return@forEachIndexed
                        visibility = View.VISIBLE
                        labels[index].text = packagedApp.label
                        icons[index].setImageDrawable(
                            FragmentImageCache.bitmapCache.fetchAsync(
                                context, packagedApp.packageName
                            )
                        )
                    }
                }
            }
        }
    }
}

suspend fun bindAppListIcons(window: AppListPanel) {
    with(window) {
        if (!model().appRepo.isLoaded) return

        // The disabled flag comes from the model's busy state, as in bindCaptureAppIcons.
        val disabled = model().isBusy()
        val context = requireContext()
        rows.forEachIndexed { index, row ->
            with(row) {
                if (disabled) {
                    isEnabled = false
                } else {
                    isEnabled = true
                    visibility = View.GONE
                    if (index < packageNames.size) {
                        val packagedApp = model().appRepo.find(
                            packageNames[index]
                        ) ?: return@forEachIndexed
                        visibility = View.VISIBLE
                        labels[index].text = packagedApp.label
                        icons[index].setImageDrawable(
                            FragmentImageCache.bitmapCache.fetchAsync(
                                context, packagedApp.packageName
                            )
                        )
                    }
                }
            }
        }
    }
}

suspend fun bindCrashInsnIcons(window: CrashInsnViewHolder, disabled: Boolean) {
    with(window) {
        if (!query.appRepo.isLoaded) return

        val context = requireContext()
        rows.forEachIndexed { index, row ->
            with(row) {
                if (disabled) {
                    isEnabled = false
                } else {
                    isEnabled = true
                    visibility = View.GONE
                    if (index < packageNames.size) {
                        val pkgName = packageNames[index]
                        val packagedApp = query.appRepo.find(pkgName) ?: return@forEachIndexed
                        visibility = View.VISIBLE
                        labels[index].text = packagedApp.label
                        // Packages without a serialized entry show a size of 0 here as well.
                        data[index].text = MiscAppUtils.formatFileSize(
                            serialized[pkgName] ?: 0L, 2, false
                        )
                        icons[index].setImageDrawable(
                            FragmentImageCache.bitmapCache.fetchAsync(
                                context, packagedApp.packageName
                            )
                        )
                    }
                }
            }
        }
    }
}
