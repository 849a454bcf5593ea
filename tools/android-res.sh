#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies has put the AARs
# 0. tools/sources.sh picks the sources to compile (src/main/java less tools/left-out.txt).
# in target/aar/main (compile/runtime scope) and target/aar/test (test scope only).
# 1. AAR classes -> target/classes (main) and target/test-classes (test-only AARs): Maven puts no AAR on a class path.
# 2. aapt (Debian's v1): app res + all library res -> R.java for the app and every library package, and the
#    resource APK that Robolectric reads; 3. com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
B=$1; T=$2
bash "$B/tools/sources.sh" "$B" "$T"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() { # $1 folder of .aar files, $2 class output folder
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done; }
[ -d "$T/aar/main" ] && unpack "$T/aar/main" "$T/classes"
[ -d "$T/aar/test" ] && unpack "$T/aar/test" "$T/test-classes"

# Library res, filtered: framework-res.apk from Debian is API 29, so drop what it cannot link:
# resource folders qualified -v30 and up, and android: attributes newer than API 29 (android:lStar, ...).
# Layout folders stay: only glance-appwidget has them (layout-v31, -v33: its generated layouts, which its code
# names on every SDK, of plain views and API 29 attributes).
NEWER_ATTRS='lStar'
rm -rf "$T/aar-res"; RES=(); PKGS=()
for d in "$T"/aar/main/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$T/aar-res/$n"
    for sub in "$d"res/*/; do
      q=$(basename "$sub")
      v=$(grep -oE -- '-v[0-9]+' <<<"$q" | tr -dc 0-9 || true)
      [ -n "$v" ] && [ "$v" -gt 29 ] && [[ $q != layout-* ]] && continue
      cp -r "$sub" "$T/aar-res/$n/$q"
    done
    RES+=(-S "$T/aar-res/$n")
  fi
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt v1 does not know some aapt2 syntax found in current AARs: rewrite it.
#  <id name="x"/>                    -> <item type="id" name="x"/>
#  <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (aapt v1: "has already been defined")
#  <macro name="m">v</macro> (Material 1.8+): expand @macro/m to v, drop the definitions
#  <dimen name="d">30%</dimen>        -> <item name="d" type="dimen" format="fraction">30%</item>
#  android attributes newer than API 29 (only android:lStar, in androidx.core's ColorStateListItem): in a
#  declare-styleable, swap in a same-named app attr android_lStar so that the field
#  R.styleable.ColorStateListItem_android_lStar that androidx.core's code reads still exists; elsewhere drop them.
if [ ${#RES[@]} -gt 0 ]; then
  MAC="$T/aar-res.macros.sed"
  { echo '/@macro\//{'; grep -rhoE '<macro name="[A-Za-z0-9_.]+">[^<]*</macro>' "$T/aar-res" --include=*.xml \
    | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1"|\2"|g; s|@macro/\1<|\2<|g#'; echo '}'; } > "$MAC"
  find "$T/aar-res" -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:([^"]+)"#<attr name="android:\1"#g' \
    -e '/<macro name=/d' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e "s#<attr name=\"android:($NEWER_ATTRS)\"\s*/>#<attr name=\"android_\1\"/>#" \
    -e "/<item name=\"android:($NEWER_ATTRS)\">.*<\/item>/d" \
    -e "s/ android:($NEWER_ATTRS)=\"[^\"]*\"//g"
  grep -rl '@macro/' "$T/aar-res" --include=*.xml | xargs -r sed -i -f "$MAC"
  # aapt v1 fails on a forward @id/x before its @+id/x: declare every library @+id up front.
  mkdir -p "$T/aar-res/_ids/values"
  { echo '<resources>'; for a in ${NEWER_ATTRS//|/ }; do echo "  <attr name=\"android_$a\" format=\"float|reference\"/>"; done; grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$T/aar-res" --include=*.xml | sort -u \
      | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'; echo '</resources>'; } > "$T/aar-res/_ids/values/ids.xml"
  RES+=(-S "$T/aar-res/_ids")
fi

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
# The app's own R goes to unnamed too: the files there name R without an import.
AAPT=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" "${ASSETS[@]}" -I "$FW"
  --extra-packages "$(IFS=:; echo "${PKGS[*]}"):unnamed")
printf '%s\n' "${AAPT[@]}" > "$T/aapt.args"   # tools/report.py runs the same command into its own folder
"${AAPT[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
PROPS
