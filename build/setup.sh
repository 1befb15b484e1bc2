#!/usr/bin/env bash
# Tools the Maven build calls besides JDK 17 and Maven: Debian's aapt 1 with the API 29 framework-res.apk,
# unzip (AAR classes and resources), gcc (the empty native library stand-in).
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
$SUDO apt-get update -q
$SUDO apt-get install -y -q aapt android-framework-res unzip gcc
