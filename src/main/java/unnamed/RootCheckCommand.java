/*
 * Fixed argument arrays for probe commands: finding su with which in two system directories,
 * running id, and running busybox and toybox.
 */
package unnamed;

public enum RootCheckCommand {
   CHECK_SU_BINARY1(new String[]{"/system/xbin/which", "su"}),
   CHECK_SU_BINARY2(new String[]{"/system/bin/which", "su"}),
   CHECK_UID(new String[]{"/system/bin/id"}),
   BUSYBOX_VERSION(new String[]{"/system/xbin/busybox"}),
   TOYBOX_VERSION(new String[]{"/system/bin/toybox", "--version"});

   public final String[] commandArgs;

    private RootCheckCommand(String[] args) {
      this.commandArgs = args;
   }
}
