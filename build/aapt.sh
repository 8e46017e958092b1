#!/usr/bin/env bash
# Build step run by the pom at generate-sources: unpacks the AARs Maven copied into target/aars,
# makes R (and target/resources.ap_ for Robolectric) with Debian's aapt, and unzips each AAR's
# classes onto the class path (main AARs into target/classes, test AARs into target/test-classes).
set -euo pipefail
target=$1
framework=$2
base=$(dirname "$target")
res=(-S "$base/src/main/res")
pkgs=()
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in "$target/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
        done
        if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${res[@]}"
