#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar/<scope>/,
# puts their classes on the class path (target/classes; test AARs in target/aar/test-classes)
# and runs Debian's aapt to make R (app and support libraries) and target/resources.ap_.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
mkdir -p "$target/classes" "$aar/test-classes" "$target/generated-sources/r"
res_args=() pkgs=()
for scope in compile runtime test; do
  [[ -d $aar/$scope ]] || continue
  for f in "$aar/$scope"/*.aar; do
    name=$(basename "$f" .aar)
    dir=$aar/x/$name
    if [[ ! -d $dir || $f -nt $dir ]]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
    fi
    out=$target/classes
    [[ $scope == test ]] && out=$aar/test-classes
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [[ -f $j ]] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
    done
    if [[ $scope != test && -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
      res_args+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"
