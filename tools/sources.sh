#!/usr/bin/env bash
# Fills target/included-src with src/main/java less the files listed in tools/left-out.txt (one path a
# line, relative to src/main/java; # starts a comment). That list is the one place where the build leaves
# first-commit files out: those that do not compile yet. Prints how many are left out.
set -euo pipefail
B=${1:-$(cd "$(dirname "$0")/.." && pwd)}; T=${2:-$B/target}
OUT="$T/included-src"; rm -rf "$OUT"; mkdir -p "$OUT"
cd "$B/src/main/java"
LIST="$B/tools/left-out.txt"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$T/all-sources.txt"
if [ -f "$LIST" ]; then sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' | sort -u > "$T/left-out.sorted"; else : > "$T/left-out.sorted"; fi
comm -23 "$T/all-sources.txt" "$T/left-out.sorted" > "$T/included-sources.txt"
# hard links are cheap
tr '\n' '\0' < "$T/included-sources.txt" | xargs -0 -r cp -l --parents -t "$OUT"
echo "sources: $(wc -l < "$T/included-sources.txt") compiled, $(comm -12 "$T/all-sources.txt" "$T/left-out.sorted" | wc -l) left out (tools/left-out.txt)"
