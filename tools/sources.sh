#!/bin/bash
# generate-sources: target/app-src = links to every file under src/main/java but those the pom's excluded.sources names
# (a path a line, relative to src/main/java; a folder stands for everything under it).
# Run as: bash tools/sources.sh <basedir> "<excluded paths>" [<build dir>]
set -euo pipefail
B=$(cd "${1:-.}" && pwd); SRC=$B/src/main/java; OUT=${3:-$B/target}/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
EXCL=$(printf '%s\n' "${2:-}" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//; s|/$||' | grep -v '^$' || true)
n=0; k=0
while IFS= read -r -d '' f; do
  rel=${f#"$SRC"/}; skip=
  while IFS= read -r e; do
    [ -n "$e" ] || continue
    if [ "$rel" = "$e" ] || [[ $rel == "$e"/* ]]; then skip=1; break; fi
  done <<< "$EXCL"
  if [ -n "$skip" ]; then k=$((k + 1)); continue; fi
  mkdir -p "$OUT/$(dirname "$rel")"; ln -s "$f" "$OUT/$rel"; n=$((n + 1))
done < <(find "$SRC" -type f \( -name '*.kt' -o -name '*.java' \) -print0)
echo "sources: $n files in the build, $k excluded"
