package com.obvelin.uml.core;
