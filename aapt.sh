#!/usr/bin/env bash
# Unpacks the aar libraries that Maven copied to <target>/aar, puts their classes in
# <target>/classes and runs Debian's aapt over the app's and the libraries' resources, making
# R.java for each package under <gen> and the resource apk <target>/app.ap_.
set -euo pipefail
target=$1 gen=$2
cd "$(dirname "$0")"
res=(-S src/main/res) packages=()
mkdir -p "$target/classes" "$gen"
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/app.ap_"
