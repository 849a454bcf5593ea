#!/usr/bin/env bash
# Fills target/included-src with src/main/java and stubs/, less the files listed in tools/left-out.txt (one
# path a line, relative to src/main/java, or starting with stubs/ for a stand-in; # starts a comment). That
# list is the one place where the build leaves files out: those that do not compile yet. Prints the counts.
set -euo pipefail
B=${1:-$(cd "$(dirname "$0")/.." && pwd)}; T=${2:-$B/target}
OUT="$T/included-src"; rm -rf "$OUT"; mkdir -p "$OUT"
LIST="$B/tools/left-out.txt"
list() { [ -d "$1" ] && (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed "s#^\./#$2#") || true; }
{ list "$B/src/main/java" ""; list "$B/stubs" "stubs/"; } | sort > "$T/all-sources.txt"
if [ -f "$LIST" ]; then sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' | sort -u > "$T/left-out.sorted"; else : > "$T/left-out.sorted"; fi
comm -23 "$T/all-sources.txt" "$T/left-out.sorted" > "$T/included-sources.txt"
# hard links are cheap
grep -v '^stubs/' "$T/included-sources.txt" | tr '\n' '\0' | (cd "$B/src/main/java" && xargs -0 -r cp -l --parents -t "$OUT")
grep '^stubs/' "$T/included-sources.txt" | sed 's#^stubs/##' | tr '\n' '\0' | (cd "$B/stubs" 2>/dev/null && xargs -0 -r cp -l --parents -t "$OUT") || true
echo "sources: $(wc -l < "$T/included-sources.txt") compiled, $(comm -12 "$T/all-sources.txt" "$T/left-out.sorted" | wc -l) left out (tools/left-out.txt)"
